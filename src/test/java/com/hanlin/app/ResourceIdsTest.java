package com.hanlin.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.ixvovo.mmrmmember.LayoutIds;
import com.ixvovo.mmrmservice.ServiceArrayIds;
import com.ixvovo.mmrmservice.ServiceStringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The numeric ids that the code holds resolve, at their values, to resources of their type in the
 * resource file that the build links.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void heldIdsResolveToResourcesOfTheirType() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("string", resources.getResourceTypeName(ServiceStringIds.termDetailRoutePath));
        assertEquals("array", resources.getResourceTypeName(ServiceArrayIds.serviceArrayOne));
        assertEquals("layout", resources.getResourceTypeName(LayoutIds.activity_forget_password));
    }
}
