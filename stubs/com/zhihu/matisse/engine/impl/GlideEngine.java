// Stand-in for Matisse (com.zhihu.matisse.engine.impl.GlideEngine): a replacement written for this project.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
