/*
 * Registers the app-wide Glide module through the annotation, adding no options.
 */
package com.belsatec.master.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class BaseGlideConfig extends AppGlideModule {
}
