/*
 * Request body for a point-history query. The constructor hands a Params object and a member
 * access token to the base class setters, but the overridden getter below reports no token. Params
 * holds a start/end datetime window, a value type, a point id and an offset; the two datetimes are
 * stored as formatted strings.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import util.AmountParser;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;

public class PointHistoryBody extends BaseParameterBody<PointHistoryBody.Params> {

    public PointHistoryBody(PointHistoryBody.Params requestParameter, String memberAccessToken) {
        setRequestParameter(requestParameter);
        setMemberAccessToken(memberAccessToken);
    }

    /**
     * Always returns null for this body.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String query_start_datetime;
        private String query_end_datetime;
        private @PointValueTypeEnum.PointValueTypeEnumDef String value_type;
        private int point_id;
        private int offset;

        /**
         * The Calendar is turned into text at set time with the formatter AmountParser gives for
         * this context, so the body only ever holds the formatted string.
         */
        public void setQuery_start_datetime(Context context, Calendar calendar) {
            query_start_datetime = AmountParser.getFormatter(context).format(calendar.getTime());
        }

        /**
         * Same formatting as the start datetime, so both ends of the window share one format.
         */
        public void setQuery_end_datetime(Context context, Calendar calendar) {
            query_end_datetime = AmountParser.getFormatter(context).format(calendar.getTime());
        }

        public void setValue_type(@PointValueTypeEnum.PointValueTypeEnumDef String valueType) { this.value_type = valueType; }

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
