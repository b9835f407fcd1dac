package com.welsalia.qqlogin;

/** This library has no data-bound layouts of its own in the app. */
public class DataBinderMapperImpl extends com.welsalia.base.DataBinderMapperImpl {
}
