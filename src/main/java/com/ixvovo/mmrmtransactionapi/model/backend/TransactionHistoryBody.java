/*
 * Request body for a transaction history query. Params holds the paging offset, the start and end
 * datetimes and the transaction type, and the constructor sets the params and member token on the
 * base body. The datetime setters format a Calendar with AmountParser's context-based format.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import format.AmountParser;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;

public class TransactionHistoryBody extends BaseParameterBody<TransactionHistoryBody.Params> {
    public static class Params {
        /**
         * Paging offset; as an Integer it may stay null when never set.
         */
        private Integer offset;

        private String query_start_datetime;

        private String query_end_datetime;

        // The type the search drawer's type options ask for ("normal", "return"); null for all.
        private String transaction_type;

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        /**
         * The stored string depends on the format AmountParser returns for this context.
         */
        public void setQuery_end_datetime(Context context, Calendar calendar) {
            query_end_datetime = AmountParser.getDateTimeFormat(context).format(calendar.getTime());
        }

        public void setQuery_start_datetime(Context context, Calendar calendar) {
            query_start_datetime = AmountParser.getDateTimeFormat(context).format(calendar.getTime());
        }
    }

    public TransactionHistoryBody(Params params, String token) {
        setRequestParameter(params);
        setMemberAccessToken(token);
    }

    /**
     * Returns null whatever token was passed to the constructor.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
