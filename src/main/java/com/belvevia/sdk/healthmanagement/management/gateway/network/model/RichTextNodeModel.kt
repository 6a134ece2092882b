/*
 * Mirrors one node of a rich text tree as Gson reads it and turns the tree into RichText.Node
 * values. toRichTextNode switches on the nodeType string and recurses into content, so a whole
 * document converts from its root in one call. Missing data, content and marks become empty
 * collections, and a null text value becomes an empty string. A node type not listed in the
 * companion constants becomes Unknown, and its children are dropped.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.RichText
import com.google.gson.annotations.SerializedName

data class RichTextNodeModel(
    @SerializedName("nodeType")
    val nodeType: String,
    @SerializedName("data")
    val data: Map<String, Any>?,
    @SerializedName("marks")
    val marks: Set<MarkModel>?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("content")
    val content: List<RichTextNodeModel>?
) {
    fun toRichTextNode(): RichText.Node {
        return when (nodeType) {
            NODE_TYPE_DOCUMENT -> RichText.Node.Document(
                data = data.orEmpty(),
                content = content?.map { it.toRichTextNode() } ?: emptyList()
            )
            NODE_TYPE_PARAGRAPH -> RichText.Node.Paragraph(
                data = data.orEmpty(),
                content = content?.map { it.toRichTextNode() } ?: emptyList()
            )
            // All six heading levels share one Style node whose value is the raw nodeType, e.g.
            // "heading-2"; the heading's data is not carried over.
            NODE_TYPE_HEADING_1,
            NODE_TYPE_HEADING_2,
            NODE_TYPE_HEADING_3,
            NODE_TYPE_HEADING_4,
            NODE_TYPE_HEADING_5,
            NODE_TYPE_HEADING_6 -> RichText.Node.Style(
                value = nodeType,
                content = content?.map { it.toRichTextNode() } ?: emptyList()
            )
            // Only Paragraph children are kept: a blockquote holding a paragraph and a bare text
            // node converts to a Quote with just the paragraph.
            NODE_TYPE_QUOTE -> RichText.Node.Quote(
                data = data.orEmpty(),
                content = content?.map { it.toRichTextNode() }
                    ?.filterIsInstance(RichText.Node.Paragraph::class.java) ?: emptyList()
            )
            // A missing uri, or one that is not a string, gives an empty uri.
            NODE_TYPE_HYPERLINK -> RichText.Node.Link(
                uri = data?.get(DATA_URI) as? String ?: "",
                content = content?.map { it.toRichTextNode() } ?: emptyList()
            )
            // Children that do not convert to ListItem are dropped, here and in the ordered list
            // below.
            NODE_TYPE_UNORDERED_LIST -> RichText.Node.UnorderedList(
                data = data.orEmpty(),
                content = content?.map { it.toRichTextNode() }
                    ?.filterIsInstance(RichText.Node.ListItem::class.java) ?: emptyList()
            )
            NODE_TYPE_ORDERED_LIST -> RichText.Node.OrderedList(
                data = data.orEmpty(),
                content = content?.map { it.toRichTextNode() }
                    ?.filterIsInstance(RichText.Node.ListItem::class.java) ?: emptyList()
            )
            NODE_TYPE_LIST_ITEM -> RichText.Node.ListItem(
                data = data.orEmpty(),
                content = content?.map { it.toRichTextNode() } ?: emptyList()
            )
            // Any data or content sent with a rule is ignored.
            NODE_TYPE_HORIZONTAL_RULE -> RichText.Node.HorizontalRule
            // Marks are converted one by one into a HashSet, so marks that convert to equal values
            // collapse into one.
            NODE_TYPE_TEXT -> RichText.Node.Text(
                marks = marks?.map { it.toMark() }?.toHashSet() ?: emptySet(),
                value = value ?: ""
            )
            else -> RichText.Node.Unknown
        }
    }

    /**
     * These strings are compared exactly, case included, against nodeType; DATA_URI is the key the
     * hyperlink branch reads from data.
     */
    private companion object {
        private const val NODE_TYPE_DOCUMENT = "document"
        private const val NODE_TYPE_PARAGRAPH = "paragraph"
        private const val NODE_TYPE_HEADING_1 = "heading-1"
        private const val NODE_TYPE_HEADING_2 = "heading-2"
        private const val NODE_TYPE_HEADING_3 = "heading-3"
        private const val NODE_TYPE_HEADING_4 = "heading-4"
        private const val NODE_TYPE_HEADING_5 = "heading-5"
        private const val NODE_TYPE_HEADING_6 = "heading-6"
        private const val NODE_TYPE_QUOTE = "blockquote"
        private const val NODE_TYPE_HYPERLINK = "hyperlink"
        private const val NODE_TYPE_UNORDERED_LIST = "unordered-list"
        private const val NODE_TYPE_ORDERED_LIST = "ordered-list"
        private const val NODE_TYPE_LIST_ITEM = "list-item"
        private const val NODE_TYPE_HORIZONTAL_RULE = "hr"
        private const val NODE_TYPE_TEXT = "text"
        private const val DATA_URI = "uri"
    }
}
