/* Stand-in VPAID creative, served by the stand-in ad server: it plays the stand-in's video in the
 * page's video slot and reports its events to the page; a tap on the slot is its click-through. */
function getVPAIDAd() {
    var handlers = {}, slot, video;
    function fire(name, a, b, c) {
        (handlers[name] || []).forEach(function (handler) { handler(a, b, c); });
    }
    return {
        subscribe: function (handler, name) { (handlers[name] = handlers[name] || []).push(handler); },
        initAd: function (width, height, viewMode, bitrate, creativeData, environmentVars) {
            slot = environmentVars.slot;
            video = environmentVars.videoSlot;
            video.width = width;
            video.height = height;
            video.src = "https://cdn.sampleads.example/files/video.mp4";
            fire("AdLoaded");
        },
        startAd: function () {
            video.onended = function () { fire("AdVideoComplete"); };
            slot.onclick = function () { fire("AdClickThru", "https://www.sampleads.example/video-landing", "", true); };
            video.play();
            fire("AdStarted");
            fire("AdImpression");
        }
    };
}
