// Stand-in for the LINE SDK's login result types: the response code, the credential and its
// access token.
package com.linecorp.linesdk

enum class LineApiResponseCode { SUCCESS, CANCEL }

enum class Scope { PROFILE }

class LineAccessToken(val tokenString: String)

class LineCredential(val accessToken: LineAccessToken)
