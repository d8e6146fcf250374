/*
 * Holds the slider's current section number in sectionIndex and, when constructed, maps that
 * LiveData through MappingFunction with argument 1.
 */
package app.pager;

import callbacks.MappingFunction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class SliderViewModel extends ViewModel {

    public final MutableLiveData<Integer> sectionIndex = new MutableLiveData<>();

    public SliderViewModel() {
        Transformations.map(sectionIndex, new MappingFunction(this, 1));
    }
}
