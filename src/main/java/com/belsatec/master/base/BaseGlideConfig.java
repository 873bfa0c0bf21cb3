package com.belsatec.master.base;

import com.bumptech.glide.module.AppGlideModule;

public class BaseGlideConfig extends AppGlideModule {
}
