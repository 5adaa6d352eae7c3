/*
 * Vertex storage that takes float data through setVertices and is bound and unbound around use.
 */
package com.dalretec.gbd.graphics.texture;

import com.dalretec.gbd.utils.CCDisposable;

public interface VertexData extends CCDisposable {
    void setVertices(float[] vertices, int offset, int count);
    void bind();
    void unbind();
}
