package com.belvabex;

import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

/** WorkManager keeps static singletons, and Robolectric reuses one sandbox for many test classes. */
final class WorkManagerReset {
    private WorkManagerReset() { }

    static void reset() throws Exception {
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field f = WorkManagerImpl.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
