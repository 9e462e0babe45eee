/*
 * Holds an optional process-wide ImageResolver. Without one set, getResolver returns a new
 * provider-less resolver that maps every id to 0.
 */
package com.bridanix.catalog.images;

public class ImageResolverFactory {

    private static ImageResolver _simage_resolver;

    public static ImageResolver getDefault() {
        return new ImageResolver();
    }

    public static ImageResolver createResolver(IImageProvider provider) {
        return new ImageResolver(provider);
    }

    public static void setResolver(ImageResolver resolver) {
        _simage_resolver = resolver;
    }

    public static ImageResolver getResolver() {
        if (_simage_resolver != null)
            return _simage_resolver;
        // The fallback is not stored, so a later setResolver still takes effect.
        return getDefault();
    }
}
