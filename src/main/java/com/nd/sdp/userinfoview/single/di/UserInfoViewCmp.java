/*
 * Declares the Dagger component of the single user-info views. It joins the view manager, group
 * manager, buffer, particle factory and name cache modules with UserInfoViewModule, and exposes
 * the single-view and group-view managers and the logger. Its inject methods fill the @Inject
 * fields of the listed classes. UserInfoViewDagger keeps one lazily built instance, so @Singleton
 * bindings are shared by everything injected through it.
 */
package com.nd.sdp.userinfoview.single.di;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageFetcher;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageGlideModule;
import com.nd.sdp.userinfoview.single.internal.name.NameCache;
import com.nd.sdp.userinfoview.single.internal.view.ViewImpl;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleName;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {ViewManager.Module.class, ViewManagerG.Module.class, UserInfoViewModule.class,
        Buffer.Module.class, Factory.Module.class, NameCache.Module.class})
public interface UserInfoViewCmp {
    IUserInfoViewManager manager();

    IViewManagerG managerForGroup();

    ILog iLog();

    void inject(ViewManager viewManager);

    void inject(ViewImpl view);

    void inject(DentryImageFetcher dentryImageFetcher);

    void inject(ParticleName particleName);

    void inject(ViewManagerG viewManagerForGroup);

    void inject(NameCache nameCache);

    void inject(Buffer buffer);

    // DentryImageGlideModule calls this from registerComponents, taking the component from
    // UserInfoViewDagger.
    void inject(DentryImageGlideModule dentryImageGlideModule);
}
