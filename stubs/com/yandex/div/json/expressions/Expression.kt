// Stand-in for DivKit's expressions (com.yandex.div.json.expressions, not served): "@{name}" reads a variable.
package com.yandex.div.json.expressions

fun interface ExpressionResolver {
    fun variable(name: String): Any?

    fun resolve(text: String): String =
        Regex("@\\{([^}]*)}").replace(text) { variable(it.groupValues[1].trim())?.toString().orEmpty() }
}

class Expression<T>(private val raw: String, private val convert: (String) -> T) {
    fun evaluate(resolver: ExpressionResolver): T = convert(resolver.resolve(raw))
}
