// Stand-in for DivKit's DivDataTag (com.yandex.div, not served): the id of a shown layout.
package com.yandex.div

class DivDataTag(val id: String)
