package com.nabinbhandari.android.permissions;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Permissions_TransparentTheme = 2131886357;

        private style() {
        }
    }
}
