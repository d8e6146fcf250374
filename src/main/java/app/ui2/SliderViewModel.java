package app.ui2;

import callbacks.MappingFunction;

import lifecycle.ApiResponse;
import lifecycle.MutableData;

import util.ViewFinder;

public final class SliderViewModel extends ApiResponse {

    public final MutableData sectionIndex = new MutableData();

    public SliderViewModel() {
        ViewFinder.map(sectionIndex, new MappingFunction(this, 1));
    }
}
