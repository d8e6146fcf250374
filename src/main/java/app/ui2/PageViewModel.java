package app.ui2;

import callbacks.MappingFunction;

import lifecycle.ApiResponse;
import lifecycle.MutableData;

import util.ViewFinder;

public final class PageViewModel extends ApiResponse {

    public PageViewModel() {
        ViewFinder.map(new MutableData(), new MappingFunction(this, 2));
    }
}
