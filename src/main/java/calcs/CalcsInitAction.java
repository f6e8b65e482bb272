/*
 * Runs either the calculator screen's startup work or a plain list rebuild, chosen by kind. Kind 0
 * reads the selected main calculator and builds the list once. It then subscribes to the
 * calculator stream and the update check, and requests four ads through DispatchHandler, adding
 * each subscription to the view model's disposables. Any other kind only rebuilds the list. Kind 0
 * schedules such an instance in doFinally, so the list is built again once the ad stream completes
 * or fails.
 */
package calcs;

import kotlin.jvm.internal.Intrinsics;

import model.AdsType;

import app.calculator.repository.DispatchHandler;
import app.calculators.CalcInfoRepository;

import java.util.Arrays;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import io.reactivex.rxjava3.core.Single;

import schedulers.RxSchedulers;

import single.IterableSource;

import io.reactivex.rxjava3.functions.Action;

import ru.ixviza.drhelp.presentation.calcs.CalcsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class CalcsInitAction implements Action {
    public final int kind;
    public final CalcsViewModel viewModel;

    public CalcsInitAction(CalcsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                CalcInfoRepository calcInfoUseCase = viewModel.mainCalcInfoUseCase;
                viewModel.mainCalcInfo = calcInfoUseCase.selectedMainCalc();
                // The first build runs right away, before any of the streams below emits.
                viewModel.buildCalcItems();
                viewModel.addDisposable(RxSchedulers.applySchedulers(calcInfoUseCase.calcsFlow())
                        .subscribe(new CalcsResultHandler(viewModel, 3), new CalcsResultHandler(viewModel, 4)));
                Single updateSource = RxSchedulers.applySchedulers(calcInfoUseCase.updateCheckFlow());
                CalcsResultHandler onSuccess = new CalcsResultHandler(viewModel, 5);
                CalcsResultHandler onError = new CalcsResultHandler(viewModel, 6);
                // The observer is built explicitly so that the same object can be subscribed and
                // then registered for disposal.
                ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
                updateSource.subscribe(observer);
                viewModel.addDisposable(observer);
                // There are four ad slots in this order: full screen, banner, banner, stretching.
                // The chained assignment gives slots 1 and 2 the same BANNER value.
                AdsType[] adsTypes = new AdsType[4];
                adsTypes[0] = AdsType.FULL_SCREEN;
                adsTypes[2] = adsTypes[1] = AdsType.BANNER;
                adsTypes[3] = AdsType.STRETCHING;
                Iterable iterable = Arrays.asList(adsTypes);
                viewModel.addDisposable(RxSchedulers.applySchedulers(new IterableSource(2, iterable).flatMap(new DispatchHandler(2, viewModel)))
                        .doFinally(new CalcsInitAction(viewModel, 1))
                        .subscribe(new CalcsResultHandler(viewModel, 0), new CalcsResultHandler(viewModel, 1)));
                return;
            default:
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.buildCalcItems();
                return;
        }
    }
}
