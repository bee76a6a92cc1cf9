// Stand-in for Matisse (com.zhihu.matisse.engine.ImageEngine): a replacement written for this project. The picker
// stand-in shows file names only, so the engine has nothing to load.
package com.zhihu.matisse.engine;

/**
 * No methods here, unlike Matisse's ImageEngine, which declares the thumbnail and image loading
 * calls.
 */
public interface ImageEngine {
}
