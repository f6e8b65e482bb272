/*
 * Holds typed references to the seven views of a search screen, so a subclass can fill them once
 * from its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class SearchBaseBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView clear;
    public final LinearLayout container;
    public final AppCompatEditText query;
    public final RecyclerView results;
    public final ProgressBar searchLoader;
    public final MaterialToolbar toolbar;
    public final AppCompatImageView voice;

    /**
     * Two parameters share the type AppCompatImageView: the first is stored as clear and the last
     * as voice, so swapping them compiles but crosses the buttons; 0 observed fields are
     * registered.
     */
    public SearchBaseBinding(Object obj, View view, AppCompatImageView appCompatImageView, LinearLayout linearLayout, AppCompatEditText appCompatEditText, RecyclerView recyclerView, ProgressBar progressBar, MaterialToolbar materialToolbar, AppCompatImageView appCompatImageView2) {
        super(obj, view, 0);
        this.clear = appCompatImageView;
        this.container = linearLayout;
        this.query = appCompatEditText;
        this.results = recyclerView;
        this.searchLoader = progressBar;
        this.toolbar = materialToolbar;
        this.voice = appCompatImageView2;
    }
}
