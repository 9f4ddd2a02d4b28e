/*
 * Configures BaseResourceChecker for this module: its tag, the attribute arrays that list image
 * and string resources, the public fields of PointActivityStringIds as string ids, and a rule that
 * keeps names starting with "pointactivity".
 */
package com.ixvovo.mmrmpointactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmpointactivity.AttrRes;
import com.ixvovo.mmrmpointactivity.PointActivityStringIds;

import java.lang.reflect.Field;

/**
 * 點數活動資源檢查工具。
 * Point activity resource checker.
 */
public class PointActivityResourceChecker extends BaseResourceChecker {

  @Override
  public String getTag() {
    return "Point Activity";
  }

  @Override
  public int getImageResourceArrayId() {
    return AttrRes.imageResourceArray;
  }

  @Override
  public int getStringResourceArrayId() {
    return AttrRes.stringResourceArray;
  }

  @Override
  public Field[] getStringResourceFields() {
    return PointActivityStringIds.class.getFields();
  }

  @Override
  public boolean stringResourceCheckRule(String name) {
    return name.startsWith("pointactivity");
  }
}
