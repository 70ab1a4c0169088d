package app.source

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

/**
 * 注解来源
 */
class AnnotationSource(
    // 注解对象
    val annotation: Annotation
) : SourceElement {

    /**
     * 返回所在源文件（无源文件）
     */
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE
}
