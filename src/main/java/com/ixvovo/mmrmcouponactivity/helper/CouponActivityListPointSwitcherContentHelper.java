/*
 * Loads the data for the coupon activity list's point switcher: the member's current point
 * balances, each labelled with that point's title. A process-wide singleton forwards
 * getPointSwitcherData to a delegate that can be replaced. The default delegate requests the
 * member summary and turns each current point entry into a PointSwitcherDataBean holding its id
 * and amount. It then asks the point info provider, reached through ARouter, for titles and fills
 * them in before reporting success. Start, finish and failure events of the summary request are
 * relayed to the caller's listener.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

public class CouponActivityListPointSwitcherContentHelper
{
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CouponActivityListPointSwitcherContentHelper instance;
    /**
     * Starts as the member-summary-based delegate; setDelegate can swap it out.
     */
    private              CouponActivityListPointSwitcherContentDelegate mDelegate = getDefaultDelegate();

    private CouponActivityListPointSwitcherContentHelper()
    {

    }

	private static CouponActivityListPointSwitcherContentDelegate getDefaultDelegate()
	{
		return (context, listener) -> MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener()
		{
			@Override
			public void onFailure(boolean isNetworkError, String rc, String message) {
				if(listener != null) {
					listener.onFailure(isNetworkError, rc, message);
				}
			}

			@Override
			public void onRequestDone() {
				if(listener != null) {
					listener.onFinish();
				}
			}

			@Override
			public void onStart() {
				if(listener != null) {
					listener.onStart();
				}
			}

			@Override
			public void onSuccess(MemberSummaryResponse response) {
				List<CurrentPointSummaryBean> currentPointList = response.getData().getPoint_summary().getCurrent_point();
				// With no current points the listener never gets onSuccess.
				if(!currentPointList.isEmpty()) {
					List<PointSwitcherDataBean> pointSwitcherDataBeans = Stream.of(currentPointList)
							.map(bean -> {
								PointSwitcherDataBean pointSwitcherDataBean = new PointSwitcherDataBean(bean.getPoint_id());
								pointSwitcherDataBean.setPointText(bean.getAmount());
								return pointSwitcherDataBean;
							}).toList();
					// Success is reported later, from the point info callback, not here.
					getPointInformation(pointSwitcherDataBeans, listener);
				}
			}
		});
	}

    public static CouponActivityListPointSwitcherContentHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (CouponActivityListPointSwitcherContentHelper.class)
            {
                if (instance == null)
                {
                    instance = new CouponActivityListPointSwitcherContentHelper();
                }
            }
        }
        return instance;
    }

    private static void getPointInformation(final List<PointSwitcherDataBean> pointSwitcherDataBeanList, final CouponActivityPointSwitchContentListener listener)
    {
        // The provider is resolved by route path on each call; if the route yields nothing, no
        // titles are fetched and the listener never hears success.
        BasePointInfoProvider pointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build("/point/PointInfoProvider").navigation();
        if (null != pointInfoProvider)
        {
            // Ids are passed as a set, so a duplicate point id is requested once; the returned map
            // is looked up by that same id.
            pointInfoProvider.getPointInformation(Stream.of(pointSwitcherDataBeanList).map(PointSwitcherDataBean::getId).collect(Collectors.toSet()), pointInfoMap -> {
                Stream.of(pointSwitcherDataBeanList).forEach(pointSwitcherDataBean -> {
                    // A bean whose id has no entry keeps its name unset.
                    PointInformationResponseBean pointInformationResponseBean = pointInfoMap.get(pointSwitcherDataBean.getId());
                    if (null != pointInformationResponseBean)
                    {
                        pointSwitcherDataBean.setPointName(pointInformationResponseBean.getTitle());
                    }
                });
                if (null != listener)
                {
                    // A new list object is handed over, though the beans inside it are the same
                    // ones built here.
                    listener.onSuccess(new ArrayList<>(pointSwitcherDataBeanList));
                }
            });
        }
    }

    public void getPointSwitcherData(Context context, final CouponActivityPointSwitchContentListener listener)
    {
        // A null delegate, set through setDelegate, makes this call do nothing and no listener
        // callback fires.
        if (null != mDelegate)
        {
            mDelegate.getPointSwitchData(context, listener);
        }
    }

    public void setDelegate(CouponActivityListPointSwitcherContentDelegate delegate)
    {
        this.mDelegate = delegate;
    }
}
