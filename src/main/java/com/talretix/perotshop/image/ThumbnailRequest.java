/*
 * Immutable pair handed to a saving task; both fields are set once, in the constructor.
 */
package com.talretix.perotshop.image;

/**
 * A decoded thumbnail's source path and the loader whose cache it goes into.
 */
class ThumbnailRequest {

    final ImageLoader loader;
    final String      path;

    ThumbnailRequest(ImageLoader loader, String path) {
        this.loader = loader;
        this.path = path;
    }
}
