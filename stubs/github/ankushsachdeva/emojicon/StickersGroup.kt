// Stand-in for the emojicon library's StickersGroup (github.ankushsachdeva.emojicon, not served).
package github.ankushsachdeva.emojicon

class StickersGroup
