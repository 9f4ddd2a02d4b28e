/*
 * Fills CustomHomeActivity's routed dependency: inject casts the target to that activity and
 * assigns its public brandInfoProvider field from the "/brand/BrandInfoProvider" route, after
 * looking up a SerializationService into this injector's own field.
 */
package com.ixvovo.hanlin.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

public class CustomHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomHomeActivity substitute = (CustomHomeActivity)target;
    substitute.brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build("/brand/BrandInfoProvider").navigation();
  }
}
