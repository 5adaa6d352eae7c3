package com.dalretec.gbd.utils;

/** Marks an object that holds GL or native resources. */
public interface CCDisposable {
}
