package com.nd.hy.android.platform.guide.lib;

import com.nd.sdp.imapp.fix.Hack;

public final class R
{
    public R()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final class string
    {
        public final static int wv_cancel = 2131304545;
        public final static int wv_continue = 2131304546;
        public final static int wv_error_ssl_cert_invalid = 2131304547;

        public string()
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
