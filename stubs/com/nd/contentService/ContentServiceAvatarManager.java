package com.nd.contentService;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.smartcan.content.CsManager;

/**
 * Stand-in for the content service's avatar helper: loads a user's avatar from the content
 * service into the view with Glide.
 */
public final class ContentServiceAvatarManager {

    private ContentServiceAvatarManager() {
    }

    public static void displayAvatar(long uid, ImageView imageView) {
        displayAvatar(uid, imageView, false, CsManager.CS_FILE_SIZE.SIZE_160);
    }

    public static void displayAvatar(long uid, ImageView imageView, CsManager.CS_FILE_SIZE size) {
        displayAvatar(uid, imageView, false, size);
    }

    public static void displayAvatar(long uid, ImageView imageView, boolean skipCache, CsManager.CS_FILE_SIZE size) {
        Glide.with(imageView.getContext()).load(stubserver.Redirect.apply(CsManager.getRealAvatar(uid, null, size.getSize())))
                .skipMemoryCache(skipCache).into(imageView);
    }
}
