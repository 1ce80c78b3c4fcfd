/*
 * Page navigation by url: open a page, build its wrapper without opening it, open it for a result
 * reported to a listener, or check a url.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public interface IPage {

    void goPage(Context context, String url);

    PageWrapper getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    boolean isValidPageUrl(PageUri pageUri);
}
