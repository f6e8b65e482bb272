/*
 * Maps the login module's six layouts to their data binding classes. getDataBinder picks the
 * binding for an inflated view by layout id. The array overload accepts only single-root layouts.
 * getLayoutId turns a root view's layout tag back into its resource id. Layouts outside these six
 * yield null or 0.
 */
package com.evbeza.dnrlogin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import ru.ixviza.drhelp.R;

/**
 * The login module's data binding mapper, listed by the app's mapper as a dependency: the
 * bindings of its phone and code screens and of its change-phone and change-e-mail screens.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(View view, int layoutId) {
    // Each branch wraps the view that is already inflated; the binding is built from that root
    // view alone.
    if (layoutId == R.layout.fragment_phone) {
      return new app.databinding.auth.PhoneFragmentBinding(view);
    } else if (layoutId == R.layout.fragment_code) {
      return new databinding.CodeFragmentBinding(view);
    } else if (layoutId == R.layout.fragment_change_phone) {
      return new databinding.ChangePhoneFragmentBinding(view);
    } else if (layoutId == R.layout.fragment_confirm_phone) {
      return new app.databinding.auth.ConfirmCodeFragmentBinding(view);
    } else if (layoutId == R.layout.fragment_change_email) {
      return new databinding.ChangeEmailBinding(view);
    } else if (layoutId == R.layout.fragment_confirm_email) {
      return new app.databinding.auth.ConfirmEmailFragmentBinding(view);
    }
    // Any other layout id, including the 0 that getLayoutId returns for an unknown tag, falls
    // through to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(View[] views, int layoutId) {
    // With exactly one root, for example a single ConstraintLayout, the call goes to the
    // single-view overload; any other count, including an empty array, gets no binding.
    return views.length == 1 ? getDataBinder(views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag is the layout name between the layout/ prefix and the _0 suffix, as data binding
    // writes it on the root view. A tag not listed returns 0, which is never a valid resource id.
    switch (tag) {
      case "layout/fragment_phone_0":
        return R.layout.fragment_phone;
      case "layout/fragment_code_0":
        return R.layout.fragment_code;
      case "layout/fragment_change_phone_0":
        return R.layout.fragment_change_phone;
      case "layout/fragment_confirm_phone_0":
        return R.layout.fragment_confirm_phone;
      case "layout/fragment_change_email_0":
        return R.layout.fragment_change_email;
      case "layout/fragment_confirm_email_0":
        return R.layout.fragment_confirm_email;
      default:
        return 0;
    }
  }
}
