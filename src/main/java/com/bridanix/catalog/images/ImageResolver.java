/*
 * Wraps an optional IImageProvider. The default constructor leaves it unset, so every lookup
 * yields 0 and hasResId is always false.
 */
package com.bridanix.catalog.images;

public class ImageResolver implements IImageProvider {

    private IImageProvider _provider;

    public ImageResolver() {
    }

    public ImageResolver(IImageProvider provider) {
        _provider = provider;
    }

    @Override
    public int getResById(String id) {
        if (_provider != null)
            return _provider.getResById(id);
        return 0;
    }

    /**
     * An id counts as present only when the lookup returns a non-zero value.
     */
    public boolean hasResId(String id) {
        return getResById(id) != 0;
    }
}
