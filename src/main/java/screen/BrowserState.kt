package screen

import domain.TokenPair

/**
 * What the browser screen shows: the page url and the tokens it is opened with.
 */
class BrowserState(val url: String, val tokens: TokenPair)
