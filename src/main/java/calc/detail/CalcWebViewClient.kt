package calc.detail

/** The calculator page's web view client: PortalWebViewClient kind 0. */
typealias CalcWebViewClient = PortalWebViewClient
