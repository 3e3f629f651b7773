/*
 * Packed bubble layout for ZChart (com.zoho.charts), run after d3-hierarchy.v1.min.js. ZChart
 * keeps this script's value (a BubblePack object); PackedBubbleHelper calls
 * doPackLayout(root, width, height) with a tree of {name, value, setIndex, indexArray, children}
 * (group values NaN, a missing child null) and reads back every node, root first:
 * {name, radius, x, y, value, setIndex, indexArray}, with radius, x and y whole pixels.
 * ZChart joins this file's lines with nothing between them and drops lines that start with
 * two slashes: every line here stands on its own.
 */
var BubblePack = function () {
};
BubblePack.prototype.padding = 2;
BubblePack.prototype.doPackLayout = function (data, width, height) {
    var root = d3.hierarchy(data, function (node) {
        return node.children ? node.children.filter(function (child) { return child !== null && child !== undefined; }) : null;
    });
    root.sum(function (node) {
        return node.children || !(node.value > 0) ? 0 : node.value;
    });
    root.sort(function (a, b) { return b.value - a.value; });
    d3.pack().size([width, height]).padding(this.padding)(root);
    var result = [];
    root.each(function (node) {
        result.push({
            name: node.data.name,
            radius: Math.round(node.r),
            x: Math.round(node.x),
            y: Math.round(node.y),
            value: node.value,
            setIndex: node.data.setIndex,
            indexArray: node.data.indexArray
        });
    });
    return result;
};
new BubblePack();
