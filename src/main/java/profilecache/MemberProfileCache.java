package profilecache;

import android.content.Context;

import com.ixvovo.mmrmmember.helper.MemberReflectHandler;

/**
 * The member profile that the member module keeps after loading it (MemberReflectHandler's
 * cache). clear drops it, so the next profile load asks the server again.
 */
public final class MemberProfileCache {

    private MemberProfileCache() {
    }

    public static void clear(Context context) {
        MemberReflectHandler.clearProfileCache();
    }
}
