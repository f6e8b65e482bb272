package com.evbeza.dnrlogin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * The login module's data binding mapper, listed by the app's mapper as a dependency. None of the
 * module's binding layouts (its phone, code and e-mail screens) is part of the app's start yet, so
 * none is registered here: a lookup finds no layout and gives no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding b(View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding c(View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }
}
