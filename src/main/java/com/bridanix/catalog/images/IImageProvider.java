/*
 * Maps an image id string to an integer resource id; ImageResolver treats 0 as absent.
 */
package com.bridanix.catalog.images;

public interface IImageProvider {
    int getResById(String id);
}
