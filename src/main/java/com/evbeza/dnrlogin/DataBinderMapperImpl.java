package com.evbeza.dnrlogin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import ru.ixviza.drhelp.R;

/**
 * The login module's data binding mapper, listed by the app's mapper as a dependency: the
 * bindings of its phone and code screens.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding b(View view, int layoutId) {
    if (layoutId == R.layout.fragment_phone) {
      return new app.databinding.auth.PhoneFragmentBinding(view);
    } else if (layoutId == R.layout.fragment_code) {
      return new databinding.CodeFragmentBinding(view);
    }
    return null;
  }

  @Override
  public ViewDataBinding c(View[] views, int layoutId) {
    return views.length == 1 ? b(views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    switch (tag) {
      case "layout/fragment_phone_0":
        return R.layout.fragment_phone;
      case "layout/fragment_code_0":
        return R.layout.fragment_code;
      default:
        return 0;
    }
  }
}
