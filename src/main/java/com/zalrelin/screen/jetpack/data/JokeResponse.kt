package com.zalrelin.screen.jetpack.data

import com.zalrelin.screen.bean.Joke

/**
 * The server's jokes (jokeServlet); code 1 means the list is valid.
 */
data class JokeResponse(val code: Int, val data: List<Joke>)
