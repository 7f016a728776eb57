package app.calc.adapter

/** States of a list's load-more row. */
enum class LoadMoreState { Complete, Loading, Fail, End }
