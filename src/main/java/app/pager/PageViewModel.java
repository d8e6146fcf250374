/*
 * Keeps no state of its own; its constructor maps a new, empty LiveData through MappingFunction
 * with argument 2.
 */
package app.pager;

import callbacks.MappingFunction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class PageViewModel extends ViewModel {

    public PageViewModel() {
        Transformations.map(new MutableLiveData<Integer>(), new MappingFunction(this, 2));
    }
}
