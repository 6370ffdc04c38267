package com.game.sdk.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//保留到源码级
@Retention(RetentionPolicy.SOURCE)
public @interface SourceAnnotation {
}
