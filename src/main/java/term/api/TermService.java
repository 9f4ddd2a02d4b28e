package term.api;

import app.rx.ResponseObservable;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 條款相關 api
 */
public interface TermService {

    /**
     * Every endpoint posts a GeneralSignBody to a path relative to the server URL; readTerm
     * expects an empty result.
     */
    @POST("term/brief_term")
    ResponseObservable<BriefTermResponse> briefTerm(@Body GeneralSignBody body);

    @POST("term/my_read_term")
    ResponseObservable<MyReadTermResponse> myReadTerm(@Body GeneralSignBody body);

    @POST("term/read_term")
    ResponseObservable<EmptyResultResponse> readTerm(@Body GeneralSignBody body);

}
