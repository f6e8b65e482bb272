/*
 * Turns a click into a callback or a navigation step. The constructor stores an untyped receiver
 * and argument, and onClick casts both according to kind, so a kind that does not match the
 * objects given fails with ClassCastException on the first click. Kinds 0 to 2 and the default
 * read the model currently on a binding and pass it to an adapter callback, skipping the call when
 * nothing is bound. Kind 3 navigates to a screen for a calculator group. Kind 4 disables a button
 * and starts a background task.
 */
package calcs;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.binding.IconTextBaseBinding;
import app.binding.ImageItemBinding;
import app.binding.ShowAllItemBinding;
import app.binding.TagItemBinding;
import app.login.EmailCodeTask;
import app.main.callbacks.IconTextAdapter;
import calc.detail.DetailCalcFragment;
import callbacks.SwitchFunction;
import model.CalcGroup;
import navigation.FragmentScreen;
import navigation.TextIconModel;

import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;
import ru.ixviza.drhelp.presentation.login.LoginEmailCodeFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for many click targets. kind fixes the types: 0 advert holder with its
 * adapter, 1 show-all holder, 2 tag holder, 3 detail fragment with a CalcGroup, 4 button with the
 * login fragment, and anything else an icon-text binding with its adapter.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick, and with it the types that receiver and argument must have.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ItemClickListener(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AdvertViewHolder advertHolder = (AdvertViewHolder) receiver;
                CalculatorListAdapter advertAdapter = (CalculatorListAdapter) argument;
                Intrinsics.checkNotNullParameter(advertHolder, "this$0");
                Intrinsics.checkNotNullParameter(advertAdapter, "this$1");
                // The model is read at click time, so a recycled holder reports whichever row it
                // was bound to last.
                ImageModel imageModel = ((ImageItemBinding) advertHolder.binding.getValue()).imageModel;
                if (imageModel != null) {
                    advertAdapter.onAdvertClick.invoke(imageModel);
                }
                return;
            case 1:
                ShowAllViewHolder showAllHolder = (ShowAllViewHolder) receiver;
                CalculatorListAdapter showAllAdapter = (CalculatorListAdapter) argument;
                Intrinsics.checkNotNullParameter(showAllHolder, "this$0");
                Intrinsics.checkNotNullParameter(showAllAdapter, "this$1");
                // This follows the kind 0 pattern: the model is read at click time, and nothing is
                // sent when the binding holds none.
                ShowAllView showAllModel = ((ShowAllItemBinding) showAllHolder.binding.getValue()).model;
                if (showAllModel != null) {
                    showAllAdapter.onShowAllClick.invoke(showAllModel);
                }
                return;
            case 2:
                TagViewHolder tagHolder = (TagViewHolder) receiver;
                CalculatorListAdapter tagAdapter = (CalculatorListAdapter) argument;
                Intrinsics.checkNotNullParameter(tagHolder, "this$0");
                Intrinsics.checkNotNullParameter(tagAdapter, "this$1");
                TagView tagModel = ((TagItemBinding) tagHolder.binding.getValue()).model;
                if (tagModel != null) {
                    tagAdapter.onTagClick.invoke(tagModel);
                }
                return;
            case 3:
                DetailCalcFragment fragment = (DetailCalcFragment) receiver;
                CalcGroup tag = (CalcGroup) argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(tag, "$tag");
                DetailCalcViewModel viewModel = fragment.getViewModel();
                // The tag reaches the new screen only inside the SwitchFunction built here. The
                // router taken from the fragment's view model performs the navigation.
                FragmentScreen screen = new FragmentScreen("NorsaNor", null, new SwitchFunction(6, tag), 6);
                viewModel.router.navigateTo(screen);
                return;
            case 4:
                AppCompatButton button = (AppCompatButton) receiver;
                LoginEmailCodeFragment loginFragment = (LoginEmailCodeFragment) argument;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // The button is disabled before the task starts, so a disabled view no longer
                // delivers further taps to this listener.
                button.setEnabled(false);
                // EmailCodeTask runs on a new plain thread, off the thread handling the click, and
                // receives both the fragment and the button.
                new Thread(new EmailCodeTask(loginFragment, button, 0)).start();
                return;
            default:
                IconTextBaseBinding itemBinding = (IconTextBaseBinding) receiver;
                IconTextAdapter iconAdapter = (IconTextAdapter) argument;
                // In the default branch the receiver is the item binding itself rather than a
                // holder, so the model is read straight from it.
                Intrinsics.checkNotNullParameter(itemBinding, "$this_with");
                Intrinsics.checkNotNullParameter(iconAdapter, "this$0");
                TextIconModel itemModel = itemBinding.model;
                if (itemModel != null) {
                    iconAdapter.onItemClick.invoke(itemModel);
                }
                return;
        }
    }
}
