package calc.detail;

import android.view.View;

import androidx.lifecycle.c0_2;

import ads.ImageInfo;

import app.calculator.repository.LogTag;

import ha.n_2;

import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;

import screens.Screens;

import q9.c_2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final DetailCalcFragment fragment;

    public ClickDispatcher(int kind, DetailCalcFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        n_2 unit = n_2.a;
        switch (kind) {
            case 0:
                LogTag logTag = DetailCalcFragment.Companion;
                c_2.n(this.fragment, "this$0");
                c0_2 clickEvent = this.fragment.getViewModel().clickEvent;
                c_2.n(clickEvent, "<this>");
                clickEvent.h(unit);
                break;
            default:
                LogTag logTag2 = DetailCalcFragment.Companion;
                c_2.n(this.fragment, "this$0");
                DetailCalcViewModel viewModel = this.fragment.getViewModel();
                c_2.n(viewModel.titleState, "<this>");
                viewModel.titleState.h(unit);
                ImageInfo imageInfo = viewModel.currentItem;
                if (imageInfo != null) {
                    viewModel.router.navigateTo(Screens.link(imageInfo.link));
                }
                break;
        }
    }
}
