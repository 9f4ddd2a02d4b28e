package com.ixvovo.mmrmbrand.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the brand endpoints. Each request body goes through encrypt before it is
 * posted, and toSubscribe delivers the result to the given subscriber.
 */
public class BrandAPI extends MMRMBase_API {

    private static volatile BrandAPI instance = null;

    private BrandQuery mBrandQuery;

    /**
     * mBrandQuery is created only when the server URL is non-empty, so the server URL must be set
     * before the first getInstance call.
     */
    private BrandAPI() {
        if(!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mBrandQuery = retrofit.create(BrandQuery.class);
        }
    }

    public static BrandAPI getInstance() {
        if (instance == null) {
            synchronized (BrandAPI.class) {
                if (instance == null)
                    instance = new BrandAPI();
            }
        }
        return instance;
    }

    /**
     * Clears the singleton. The next getInstance call then builds a new Retrofit client from the
     * current server URL.
     */
    @Override
    public void resetInstance() {
        instance = null;
    }

    public void brandInformation(final BrandInformationBody brandInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mBrandQuery.brandInformation(this.encrypt(brandInformationBody)), apiSubscriber);
    }

    public void searchBrand(final SearchBrandBody searchBrandBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mBrandQuery.searchBrand(this.encrypt(searchBrandBody)), apiSubscriber);
    }

}
