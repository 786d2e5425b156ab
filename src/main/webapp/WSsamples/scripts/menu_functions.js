// Shows or hides the children of a Samples Gallery menu node.
function showHideNavigation(id) {
    var child = document.getElementById("child_" + id);
    var img = document.getElementById("img_" + id);
    if (child == null) {
        return;
    }
    if (child.style.display == "none") {
        child.style.display = "block";
        if (img != null) { img.alt = "-"; }
    } else {
        child.style.display = "none";
        if (img != null) { img.alt = "+"; }
    }
}
