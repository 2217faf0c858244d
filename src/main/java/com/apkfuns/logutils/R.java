package com.apkfuns.logutils;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0e0035;
        public static final int cancel = 0x7f0e0038;
        public static final int copy = 0x7f0e0055;
        public static final int success_copy = 0x7f0e00a2;
        public static final int sure = 0x7f0e00a3;

        private string() {
        }
    }

}
