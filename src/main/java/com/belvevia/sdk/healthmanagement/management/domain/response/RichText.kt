/*
 * Models rich text as a tree rooted at a Document node. Group subclasses carry a data map plus
 * child nodes, and their type parameter narrows which children each container may hold.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class RichText(val document: Node.Document) {

    sealed class Node {

        /**
         * The type parameter restricts children, so OrderedList and UnorderedList accept only
         * ListItem nodes and Quote accepts only Paragraph nodes.
         */
        abstract class Group<T: Node>(
            val data: Map<String, Any>,
            val content: List<T>
        ): Node()

        class Document(
            data: Map<String, Any>,
            content: List<Node>
        ): Group<Node>(data, content)

        class Paragraph(
            data: Map<String, Any>,
            content: List<Node>
        ): Group<Node>(data, content)

        /**
         * Link and Style hold children but no data map, so they are not Groups.
         */
        data class Link(
            val uri: String,
            val content: List<Node>
        ): Node()

        class OrderedList(
            data: Map<String, Any>,
            content: List<ListItem>
        ): Group<ListItem>(data, content)

        class UnorderedList(
            data: Map<String, Any>,
            content: List<ListItem>
        ): Group<ListItem>(data, content)

        class ListItem(
            data: Map<String, Any>,
            content: List<Node>
        ): Group<Node>(data, content)

        class Quote(
            data: Map<String, Any>,
            content: List<Paragraph>
        ): Group<Paragraph>(data, content)

        object HorizontalRule : Node()

        data class Style(
            val value: String,
            val content: List<Node>
        ): Node()

        /**
         * Text is the only node carrying a string value; marks is a set, so duplicate marks
         * collapse.
         */
        data class Text(
            val marks: Set<Mark>,
            val value: String
        ): Node()

        object Unknown : Node()
    }

    enum class Mark {
        BOLD,
        ITALIC,
        UNDERLINE,
        NONE
    }
}
