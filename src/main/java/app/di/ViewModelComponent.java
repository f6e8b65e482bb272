/*
 * Activity-level component that ActivityComponent's builder returns for each activity. It keeps
 * the application component and the retained ActivityComponent, and gives Hilt the view-model
 * factory setup for the activity. It also builds a FragmentComponent for each fragment, passing
 * itself so fragments reach the same parents.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.login.LoginHost;
import app.main.callbacks.MainHost;
import app.welcome.WelcomeHost;

import builders.ViewModelBuilder;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import sets.FixedSet;

public final class ViewModelComponent implements DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, LoginHost, MainHost, WelcomeHost, dagger.hilt.android.components.ActivityComponent {
    /**
     * The anonymous fragment builder uses this field to hand the enclosing component to each
     * FragmentComponent.
     */
    public final ViewModelComponent self = this;
    public final AppComponent singletonComponent;
    public final ActivityComponent activityComponent;

    public ViewModelComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.singletonComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call makes a new factory setup from three parts: the application, the fixed set of
        // nine view-model class names, and a ViewModelBuilder over the app and retained
        // components. Hilt creates the view models named in the set through that builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.contextModule), FixedSet.of("ru.ixviza.drhelp.presentation.browser.BrowserViewModel", "ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel", "ru.ixviza.drhelp.presentation.calcs.CalcsViewModel", "ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel", "ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel", "ru.ixviza.drhelp.presentation.main.MainViewModel", new String[]{"ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel", "ru.ixviza.drhelp.presentation.search.SearchViewModel", "ru.ixviza.drhelp.presentation.settings.SettingsViewModel"}), new ViewModelBuilder(this.singletonComponent, this.activityComponent));
    }

    /**
     * Builds the fragment component for one fragment of this activity.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is only checked for null and is not stored.
                Preconditions.checkNotNull(fragment);
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new FragmentComponent(singletonComponent, self);
            }
        };
    }
}
