/*
 * Declares three POST endpoints under the term/ path. Each sends a signed general body as the
 * request body and emits the parsed response through an RxJava Observable. Marking a term as read
 * returns an empty-result response.
 */
package term.api;

import io.reactivex.Observable;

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

    @POST("term/brief_term")
    Observable<BriefTermResponse> briefTerm(@Body GeneralSignBody body);

    @POST("term/my_read_term")
    Observable<MyReadTermResponse> myReadTerm(@Body GeneralSignBody body);

    @POST("term/read_term")
    Observable<EmptyResultResponse> readTerm(@Body GeneralSignBody body);

}
